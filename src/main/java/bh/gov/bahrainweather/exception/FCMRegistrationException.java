package bh.gov.bahrainweather.exception;

/**
 * The error the server puts in a registration response when it rejects the token.
 */
public class FCMRegistrationException extends Exception {
}
