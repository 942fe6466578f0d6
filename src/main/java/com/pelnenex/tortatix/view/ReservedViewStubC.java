/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.pelnenex.tortatix.view;

public final class ReservedViewStubC {}
