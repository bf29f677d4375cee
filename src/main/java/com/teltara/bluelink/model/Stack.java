package com.teltara.bluelink.model;

import java.util.ArrayList;
import java.util.EmptyStackException;

/**
 * A Stack data structure.
 */

public class Stack {

  /**
   * All reads and writes lock on pool. current always equals pool.size() - 1, which is -1 when the
   * stack is empty.
   */
  private ArrayList<Integer> pool = new ArrayList<Integer>();
  private Integer current = -1;
  /**
   * This is the capacity limit, not the number of items held.
   */
  private Integer size = 0;

  /**
   * Constructor.
   *
   * @param sz The stack size.
   */
  Stack(int sz) {
    this.size = sz;
    pool.ensureCapacity(sz); //expand it to the max possible size.
  }

  /**
   * Clear the stack.
   */
  public void clear() {
    
    synchronized (this.pool) {
      this.pool.clear();
      this.current = -1;
    }
    
  }

  /**
   * To detect whether this stack is empty.
   *
   * @return true/ false if this stack is empty/ not empty.
   */
  public boolean isEmpty() {
    
    synchronized (this.pool) {
      return this.pool.isEmpty();
    }  
  }

  /**
   * To detect whether this stack is full.
   *
   * @return true / false if this stack if full/ not full.
   */
  public boolean isFull() {
    
    synchronized (this.pool) {
      return (this.pool.size() == this.size.intValue());
    }
  }

  /**
   * Remove the item at the top of this stack.
   *
   * @return The item at the top of this stack.
   */
  public Integer pop() throws EmptyStackException {
    
    if (!this.isEmpty()) {
      synchronized (this.pool) {
        if (this.pool.isEmpty()) {
          throw new EmptyStackException();
        }
        Integer val = this.pool.remove(pool.size() - 1);
        current -= 1;
        return val;
      }
    } else {
      // Popping an empty stack throws instead of returning null.
      throw new EmptyStackException();
    }
  }

  /**
   * Add an item to the top of this stack.
   *
   * @param value The value of the item to be added at the top of this stack.
   */
  public void push(Integer value) {
    
    // When the stack is full, the value is dropped silently and nothing is reported.
    if (!this.isFull()) {
      synchronized (this.pool) {
        this.pool.add(value);
        current += 1;
      }
    }
    
  }

  /**
   * Get the current index of the top of the stack.
   *
   * @return The current index of the top of the stack.
   */
  public int currentIndex() {
    return current;
  }

  public int getSize() {
    return this.size;
  }

  /**
   * Override the method to get a string representation of this stack.
   *
   * @return The string representation of this stack.
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    synchronized (this.pool) {
      if (!pool.isEmpty()) {
        int len = pool.size();
        if (len == 1) {
          // single item
          sb.append(pool.get(0).intValue());
        } else {
          // Writes from bottom to top with no separator, so 1, 2, 3 gives "123".
          for (int i = 0; i < len; i++) {
            sb.append(pool.get(i).intValue());
          }
        }
      }
    }
    return sb.toString();
  }

  /**
   * To create a stack.
   *
   * @param size The size of the stack.
   */
  public static Stack factory(int size) {
    return new Stack(size);
  }
}
