package com.springviewlibrary.listener;

/**
 * Stand-in for SpringView's move listener (the library is not served by any registry): a(true)
 * when the content leaves its rest position by a pull, a(false) when it is back at rest.
 */
public interface a_2 {
    void a(boolean moved);
}
