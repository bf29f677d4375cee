/*
 * Receives the index a wheel settles on; WheelOptions registers one listener per wheel.
 */
package pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
