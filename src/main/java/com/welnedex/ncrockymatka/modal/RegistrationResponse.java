package com.welnedex.ncrockymatka.modal;

/** register.php's reply: status and message, as StatusResponse reads them. */
public class RegistrationResponse extends StatusResponse {

    public RegistrationResponse(boolean status, String message) {
        super(status, message, null);
    }
}
