package com.pelnenex.tortatix;

// Intentionally empty.
public class DataBindingTriggerClass {
}
