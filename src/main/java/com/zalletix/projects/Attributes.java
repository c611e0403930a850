package com.zalletix.projects;

/**
 * Marks the app's root package: its package name is what the settings screen is opened for.
 */
public final class Attributes {
}
