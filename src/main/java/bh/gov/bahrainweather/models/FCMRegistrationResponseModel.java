/*
 * Holds the FCMRegistrationException for a registration result in its one public field.
 */
package bh.gov.bahrainweather.models;

import bh.gov.bahrainweather.exception.FCMRegistrationException;

public class FCMRegistrationResponseModel {
    public FCMRegistrationException error;
}
