/*
 * Defines how a wheel reads its item count, items and positions.
 */
package pickerview.adapter;

/**
 * 滚轮数据适配器
 */
public interface WheelAdapter<T> {

    int size();

    T getItem(int index);

    int indexOf(T item);

}
