/*
 * Response envelope whose body is parsed into a nested Person rather than kept as raw text; Person
 * is non-static, so it needs an enclosing instance.
 */
package com.lormetor.yjt.entity;

/**
 * Description ：填写邀请码以后的返回entity
 */
public class InvitePersonEntity {
    public String respCode;
    public String respMsg;
    public Person body;

    public String sign;

    public class Person {
        public String name;         //邀请人姓名
    }
}
