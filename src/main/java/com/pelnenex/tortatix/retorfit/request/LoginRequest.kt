/*
 * Builds and sends the phone-based account requests: SMS codes, SMS and password login, setting,
 * resetting and changing passwords, and account removal. Every method starts with
 * addStringCodeAndToken and adds its own fields under the shared parameter-name constants. It then
 * passes the LoginService call and an optional callback to the inherited enqueue and returns its
 * Int. Passwords never go into a map directly; each password request first runs them through
 * encryptPsw. The two login requests also attach the device ID, device name and phone language.
 */
package com.pelnenex.tortatix.retorfit.request

import com.pelnenex.tortatix.manager.AppContainer
import com.pelnenex.tortatix.model.login.ForgetPasswordInfo
import com.pelnenex.tortatix.model.login.VerifyCodeInfo
import com.pelnenex.tortatix.presenter.register.MachineInfoPresenter
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.Self
import com.pelnenex.tortatix.retorfit.factory.ServiceFactory
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.service.LoginService
import com.pelnenex.tortatix.utils.AppUtil
import com.pelnenex.tortatix.utils.RSACodeHelper

object LoginRequest : BaseRequest() {
    /**
     * These values are the form keys sent with each request, so changing one changes every request
     * that uses it.
     */
    const val PARAMS_LANGUAGE = "language"
    const val PARAM_SMS_CODE = "smsCode"
    const val PARAMS_PSW_HASH = "passwordHash"
    const val PARAMS_SET_PSW_TOKEN = "setPasswordToken"
    const val PARAMS_PHONE = "phone"
    const val PARAMS_DEVICE_ID = "deviceId"
    const val PARAMS_DEVICE_NAME = "deviceName"

    fun requestVerifyCode(
        phone: String,
        callback: BusinessCallback<BaseEntity<VerifyCodeInfo>>?
    ): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put(PARAMS_PHONE, phone)
        // Language is sent here and by requestSmsLogin, requestPswLogin and
        // requestForgetPswVerifyCode, but not by checkSmsCode.
        val language = AppUtil.getPhoneLanguage(AppContainer.appContext)
        params.put(PARAMS_LANGUAGE, language)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .requestVerifyCode(params)
        return enqueue(call, callback)
    }

    /**
     * setPswToken is passed through unchanged under setPasswordToken; this method does not obtain
     * it.
     */
    fun requestSetPassword(
        phone: String, psw: String, setPswToken: String,
        callback: BusinessCallback<BaseEntity<Any>>?
    ): Int {

        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put(PARAMS_PHONE, phone)
        // passwordHash carries the output of encryptPsw, not the plain password.
        params.put(PARAMS_PSW_HASH, encryptPsw(psw))
        params.put(PARAMS_SET_PSW_TOKEN, setPswToken)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .requestSetPassword(params)
        return enqueue(call, callback)
    }

    fun requestSmsLogin(
        phone: String, smsCode: String,
        callback: BusinessCallback<BaseEntity<Self>>?
    ): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put(PARAMS_PHONE, phone)
        params.put(PARAM_SMS_CODE, smsCode)
        // Device ID and name come from MachineInfoPresenter and are sent only by the two login
        // requests.
        val deviceId = MachineInfoPresenter.getDeviceID()
        params.put(PARAMS_DEVICE_ID, deviceId)
        val deviceName = MachineInfoPresenter.getDeviceName()
        params.put(PARAMS_DEVICE_NAME, deviceName)
        val language = AppUtil.getPhoneLanguage(AppContainer.appContext)
        params.put(PARAMS_LANGUAGE, language)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .requestSmsLogin(params)
        return enqueue(call, callback)
    }

    fun requestPswLogin(
        phone: String, psw: String,
        callback: BusinessCallback<BaseEntity<Self>>?
    ): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put(PARAMS_PHONE, phone)
        // The fields match requestSmsLogin, except that the encrypted password replaces the SMS
        // code.
        params.put(PARAMS_PSW_HASH, encryptPsw(psw))
        val deviceId = MachineInfoPresenter.getDeviceID()
        params.put(PARAMS_DEVICE_ID, deviceId)
        val deviceName = MachineInfoPresenter.getDeviceName()
        params.put(PARAMS_DEVICE_NAME, deviceName)
        val language = AppUtil.getPhoneLanguage(AppContainer.appContext)
        params.put(PARAMS_LANGUAGE, language)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .requestPasswordLogin(params)
        return enqueue(call, callback)
    }

    /**
     * Takes the same parameters as requestVerifyCode but calls a separate LoginService endpoint.
     */
    fun requestForgetPswVerifyCode(
        phone: String,
        callback: BusinessCallback<BaseEntity<VerifyCodeInfo>>?
    ): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put(PARAMS_PHONE, phone)
        val language = AppUtil.getPhoneLanguage(AppContainer.appContext)
        params.put(PARAMS_LANGUAGE, language)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .requestForgetPswVerifyCode(params)
        return enqueue(call, callback)
    }

    fun checkSmsCode(
        phone: String, smsCode: String,
        callback: BusinessCallback<BaseEntity<ForgetPasswordInfo>>?
    ): Int {
        // Sends only the phone and SMS code; on success the callback receives a
        // ForgetPasswordInfo.
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put(PARAMS_PHONE, phone)
        params.put(PARAM_SMS_CODE, smsCode)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .checkSmsCode(params)
        return enqueue(call, callback)
    }

    /**
     * Encrypts the password with RSACodeHelper and the fixed key string below. requestSetPassword,
     * requestPswLogin and requestChangePassword all depend on it, so the key must match whatever
     * decrypts the value.
     */
    fun encryptPsw(psw: String): String {
        return RSACodeHelper.encrypt(
            psw,
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtd+oyAmPWNxCAyN5XYVpOhPzzVZETFYVRgG2o0JgRIbz9h6AYKr3aUP9/O9Zo64FpONDHB+nFn8MVmJiRNHCw2FLHxUNi9GyG44ZMgANe88thdfB0hwhGBzXtRZVUOZpma/NK/OjEFf7vzmubgH+xXKNDQyFEysZL+Z/6EnbiHQDjQvdUw7mjYGKE2VcipC6CKRnDB7B1Z2WLBAXxEuH7t5oMa/oQEveKY7IacO+gtHPNIdtFE/RMFPRPc1YgWwgMJfPefV/xIDnYlq2Y56Pq/0WqxRfVJG9rlgZwfJQe0ra1NUEH+49YI8JQS5b5SLG07z4rh+RVWda4VcXPmmxzwIDAQAB"
        )
    }

    /**
     * Builds exactly the same map as requestSetPassword; only the LoginService endpoint differs.
     */
    fun requestChangePassword(
        phone: String, psw: String, setPswToken: String,
        callback: BusinessCallback<BaseEntity<Any>>?
    ): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        params.put(PARAMS_PHONE, phone)
        params.put(PARAMS_PSW_HASH, encryptPsw(psw))
        params.put(PARAMS_SET_PSW_TOKEN, setPswToken)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .requestChangePassword(params)
        return enqueue(call, callback)
    }

    fun updateName(
        callback: BusinessCallback<BaseEntity<Any>>?
    ): Int {
        // No name is passed; only the common code and token fields are sent.
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .updateName(params)
        return enqueue(call, callback)
    }

    fun logoff(
        phone: String,
        callback: BusinessCallback<BaseEntity<Any>>?
    ): Int {
        val params = HashMap<String, String>()
        addStringCodeAndToken(params)
        // Account removal sends only the phone number on top of the common fields.
        params.put(PARAMS_PHONE, phone)
        val call = ServiceFactory.getServiceByClass(LoginService::class.java)
            .requestLogoff(params)
        return enqueue(call, callback)
    }
}
