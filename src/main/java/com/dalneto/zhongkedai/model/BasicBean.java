package com.dalneto.zhongkedai.model;

/**
 * Logged-in user model kept by FunAplication.userModel (used there only as a type).
 */
public class BasicBean {
}
