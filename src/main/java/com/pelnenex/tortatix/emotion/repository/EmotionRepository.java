/*
 * Eagerly built singleton: the private constructor makes INSTANCE the only instance, and it holds
 * no state or methods.
 */
package com.pelnenex.tortatix.emotion.repository;

public final class EmotionRepository {
    public static final EmotionRepository INSTANCE = new EmotionRepository();

    private EmotionRepository() {
    }
}
