package com.obvolio.Crewhealth.network;

/**
 * 登录状态失效异常类
 **/
public class LoginSignOutException extends Exception {

}
