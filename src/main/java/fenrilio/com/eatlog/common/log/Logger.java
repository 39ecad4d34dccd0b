/*
 * Static log entry point whose empty body produces no output.
 */
package fenrilio.com.eatlog.common.log;

public class Logger  {
	public static void log(String message) {
    }
	 
}
