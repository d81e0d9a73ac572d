/*
 * Chainable logger: withCause and withContext return loggers, and logMessage takes a message with
 * an argument array.
 */
package unnamed;

public interface ErrorLogger {
  ErrorLogger withCause(Throwable cause);

  ErrorLogger withContext();

  void logMessage(String message, Object[] args);
}
