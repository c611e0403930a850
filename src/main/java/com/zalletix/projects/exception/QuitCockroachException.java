/*
 * Unchecked exception that only passes its message up to RuntimeException.
 */
package com.zalletix.projects.exception;

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(final String message) {
        super(message);
    }

}
