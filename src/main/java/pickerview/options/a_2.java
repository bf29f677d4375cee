/*
 * Adapts WheelOptions.OnOptionsSelectListener so that implementers write only a(int, int, int).
 * The default onOptionsSelect forwards all three options to it unchanged.
 */
package pickerview.options;

/**
 * Holder of the name callers use for {@link WheelOptions.OnOptionsSelectListener}; they implement
 * a(int, int, int).
 */
public final class a_2 {
    private a_2() {
    }

    public interface d_2 extends WheelOptions.OnOptionsSelectListener {
        void a(int option1, int option2, int option3);

        @Override
        default void onOptionsSelect(int option1, int option2, int option3) {
            a(option1, option2, option3);
        }
    }
}
