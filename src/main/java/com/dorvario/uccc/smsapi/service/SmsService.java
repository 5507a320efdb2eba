/*
 * Sends a text message to a phone number, as free text or a code.
 */
package com.dorvario.uccc.smsapi.service;

public interface SmsService {

    public int sendSms(String phone, String content);

    public int sendTemplateSms(String phone, String code);
}
