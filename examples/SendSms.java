/*
 * Sends one plain and one template SMS to the number in args[3], printing each call's result (1
 * when the gateway reports numeric status 0, otherwise 0).
 */
import com.dorvario.uccc.smsapi.service.SmsService;
import com.dorvario.uccc.smsapi.service.impl.SmsServiceImpl;

public class SendSms {

    public static void main(String[] args) {
        // Needs at least six arguments; the test shows the three constructor values posted as
        // account, password and a sign appended to the content.
        SmsService smsService = new SmsServiceImpl(args[0], args[1], args[2]);
        System.out.println("sendSms: " + smsService.sendSms(args[3], args[4]));
        System.out.println("sendTemplateSms: " + smsService.sendTemplateSms(args[3], args[5]));
    }
}
