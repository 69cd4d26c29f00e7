/*
 * Looks up one declared field once in the constructor and reads it through get. A failed lookup is
 * only printed and leaves the field null, so each later get prints another stack trace and returns
 * null.
 */
package com.belleto.lobbyessentials.co;

import java.lang.reflect.Field;

/**
 * Gives reflective access to one declared field, made accessible even if private.
 */
public final class FieldAccessor
{
    private Field field;
    
    public FieldAccessor(final Class clazz, final String fieldName) {
        try {
            // Only fields declared on clazz itself are found, not inherited ones.
            this.field = clazz.getDeclaredField(fieldName);
            this.field.setAccessible(true);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final Object get(final Object target) {
        try {
            // If the lookup failed, field is null; the resulting exception is caught and null
            // returned.
            return this.field.get(target);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private void set(final Object target, final Object value) {
        try {
            this.field.set(target, value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
