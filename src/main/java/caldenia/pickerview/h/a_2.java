/*
 * Callers implement the one method a(int), and the default onItemSelected forwards each selected
 * index to it unchanged.
 */
package caldenia.pickerview.h;

import pickerview.listener.OnItemSelectedListener;

/**
 * The name callers use for {@link OnItemSelectedListener}; they implement a(int).
 */
public interface a_2 extends OnItemSelectedListener {
    void a(int index);

    @Override
    default void onItemSelected(int index) {
        a(index);
    }
}
