package com.quarivik.supercleaner.ui;

/**
 * Holder of the call assistant's contact import; the import reads the contacts itself.
 */
public final class ContactsProvider {
    public static final ContactsProvider INSTANCE = new ContactsProvider();
}
