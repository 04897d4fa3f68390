/*
 * Carries the new domain string in a public mutable field.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 切换域名
 */
public class ChangeDomainEvent {
    public String domain;
}
