/*
 * Keeps up to size reusable objects in an array used as a stack. The synchronized put pushes an
 * item, get pops the most recently stored one and clears its slot, and clearPool empties
 * everything.
 */
package com.dorvetix.fengs.widget.util;

/**
 * 一个简单的对象池实现，保存对象即可重复使用，避免创建过多的对象造成内存不足与频繁gc
 * 流程为：
 * 每次要使用时都尝试从对象池中取出，
 * 若可取到，直接使用
 * 若取不到，创建新对象，使用
 * 用完后使用put，将对象放回池中，未放回的对象则由系统gc终结
 *
 * lifecycle：可以自定义lifecycle，在onDestroy时clearPool以免内存泄漏
 */
@SuppressWarnings("unused")
public class SimpleObjectPool<T>
{
    private T[] objsPool;
    private int size;
    private int curPointer = -1;

    @SuppressWarnings("unchecked")
    public SimpleObjectPool(int size)
    {
        this.size = size;
        objsPool = (T[]) new Object[size];
    }

    synchronized public T get()
    {
        // An empty pool (curPointer -1) returns null, and the caller then creates its own object.
        if (curPointer == -1 || curPointer > objsPool.length)
            return null;
        T temp = objsPool[curPointer];
        objsPool[curPointer] = null;
        --curPointer;

        return temp;
    }

    synchronized public boolean put(T item)
    {
        // Refuses the item and returns false once the top index is the last slot, e.g. size 3 with
        // items already at 0, 1 and 2.
        if (curPointer != -1 && curPointer >= objsPool.length - 1)
            return false;
        else
            objsPool[++curPointer] = item;
        return true;
    }

    synchronized public void clearPool()
    {
        for (int i = 0; i < objsPool.length; i++)
            objsPool[i] = null;

        curPointer = -1;
    }
}
