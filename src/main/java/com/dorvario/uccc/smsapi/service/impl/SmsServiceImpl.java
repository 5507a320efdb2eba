/*
 * Posts a text message as a form to an HTTP endpoint and turns the JSON reply into 1 for success
 * or 0 otherwise. The endpoint comes from the chanzor.url system property, read when an instance
 * is created, with a built-in default. Account, password and signature come from the constructor.
 * Both send methods build the same form and share one RestTemplate.
 */
package com.dorvario.uccc.smsapi.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.dorvario.uccc.smsapi.service.SmsService;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class SmsServiceImpl implements SmsService{

    private Integer LIMIT=10;
    private Integer SMS_SIZE=1;
    private Long VALIDITY=60L*60*24L;
    private String CZ_URL=System.getProperty("chanzor.url","https://api.chanzor.com/send");
    private String CZ_ACCOUNT;
    private String CZ_PWD;
    private String CZ_SIGN="【示例平台】";
    private RestTemplate restTemplate;
    /**
     * The sign passed here replaces the default signature and is appended to every message body.
     */
    public SmsServiceImpl(String account, String pwd, String sign) {
        this.CZ_ACCOUNT=account;
        this.CZ_PWD= pwd;
        this.CZ_SIGN=sign;
        this.restTemplate= new RestTemplate();
    }


    @Override
    public int sendSms(String phone,String content) {
        MultiValueMap<String, String> requestEntity = new LinkedMultiValueMap<String, String>();
        requestEntity.add("account",this.CZ_ACCOUNT);
        requestEntity.add("password",this.CZ_PWD);
        requestEntity.add("mobile",phone);
        // The signature follows the text with no separator, so content "Hello" is sent as "Hello"
        // directly followed by the sign.
        requestEntity.add("content",content+this.CZ_SIGN);

        String result = restTemplate.postForObject(this.CZ_URL, requestEntity, String.class);


        JSONObject jsonObject=JSONObject.parseObject(result);
        // Success needs a numeric status equal to 0; a string "0", any other value or a missing
        // key returns 0.
        if(jsonObject.containsKey("status") && jsonObject.get("status").equals(0)){
            //发送成功
            return 1;
        }else{
            return 0;
        }

    }

    @Override
    public int sendTemplateSms(String phone,String code) {
        MultiValueMap<String, String> requestEntity = new LinkedMultiValueMap<String, String>();
        requestEntity.add("account",this.CZ_ACCOUNT);
        requestEntity.add("password",this.CZ_PWD);
        requestEntity.add("mobile",phone);
        // The code is sent as the whole message body, so this builds the same request as sendSms.
        requestEntity.add("content",code+this.CZ_SIGN);
        String result = restTemplate.postForObject(this.CZ_URL, requestEntity, String.class);


        JSONObject jsonObject=JSONObject.parseObject(result);
        if(jsonObject.containsKey("status") && jsonObject.get("status").equals(0)){
            //发送成功
            return 1;
        }else{
            return 0;
        }
    }
}
