/*
 * Passes the items list straight to ArrayWheelAdapter and adds no members or behaviour.
 */
package caldenia.pickerview.g;

import java.util.ArrayList;

import pickerview.adapter.ArrayWheelAdapter;

/**
 * The name callers use for {@link ArrayWheelAdapter}.
 */
public class a_2<T> extends ArrayWheelAdapter<T> {

    public a_2(ArrayList<T> items) {
        super(items);
    }
}
