/*
 * Binary min-heap of ScheduledTask ordered by compareTo, in which each task's heapIndex always
 * equals its slot in items and its owner is the heap while the task is inside. add appends at the
 * end and sifts up. removeAt moves the last task into the freed slot and sifts it up or down. The
 * element count lives in a volatile field that is read and written only through Unsafe at
 * sizeOffset.
 */
package unnamed;

import java.util.Arrays;

public abstract class PriorityHeap
{
	public static final long sizeOffset;
	// Read and written only through Unsafe at sizeOffset.
	private volatile int _size$volatile;
	public ScheduledTask[] items;

	static {
		try {
			sizeOffset = UnsafeAccess.UNSAFE.objectFieldOffset(PriorityHeap.class.getDeclaredField("_size$volatile"));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public final void add(ScheduledTask task)
	{
		// The cast requires the concrete subclass to implement HeapOwner.
		task.setOwner((HeapOwner) this);
		ScheduledTask[] items = this.items;
		if (items == null) {
			// Capacity starts at 4 and doubles when full, so the fifth add grows it to 8.
			items = new ScheduledTask[4];
			this.items = items;
		}
		else if (size() >= items.length) {
			items = Arrays.copyOf(items, size() << 1);
			this.items = items;
		}
		int size = size();
		// The slot index is the old size. The new size is stored before the task is placed.
		UnsafeAccess.UNSAFE.putIntVolatile(this, sizeOffset, size + 1);
		items[size] = task;
		task.heapIndex = size;
		siftUp(size);
	}

	public final int size()
	{
		return UnsafeAccess.UNSAFE.getIntVolatile(this, sizeOffset);
	}

	public final ScheduledTask removeAt(int i)
	{
		ScheduledTask[] items = this.items;
		int newSize = size() - 1;
		UnsafeAccess.UNSAFE.putIntVolatile(this, sizeOffset, newSize);
		// The last element takes the freed slot and is moved up or down to restore heap order.
		restore: {
			// Skipped when i was the last slot. Otherwise the last task moves to i, and the
			// removed one moves to the old last slot, index size().
			if (i < size()) {
				swap(i, size());
				int parent = (i - 1) / 2;
				if (i > 0) {
					ScheduledTask task = items[i];
					ScheduledTask parentTask = items[parent];
					if (task.compareTo(parentTask) < 0) {
						swap(i, parent);
						siftUp(parent);
						break restore;
					}
				}
				while (true) {
					// The children of i sit at 2i+1 and 2i+2; for i = 1 they are 3 and 4.
					int child = i << 1;
					int left = child + 1;
					if (left >= size()) {
						break;
					}
					ScheduledTask[] array = this.items;
					child += 2;
					if (child < size()) {
						ScheduledTask right = array[child];
						ScheduledTask leftTask = array[left];
						// Ties go to the left child.
						if (right.compareTo(leftTask) >= 0) {
							child = left;
						}
					} else {
						child = left;
					}
					ScheduledTask current = array[i];
					ScheduledTask smaller = array[child];
					if (current.compareTo(smaller) <= 0) {
						break;
					}
					swap(i, child);
					i = child;
				}
			}
		}
		// In every case the removed task now sits at index size(). Clearing its owner and setting
		// its heapIndex to -1 mark it as outside the heap.
		ScheduledTask removed = items[size()];
		removed.setOwner(null);
		removed.heapIndex = -1;
		items[size()] = null;
		return removed;
	}

	public final void siftUp(int i)
	{
		int parent;
		for (; i > 0; i = parent) {
			ScheduledTask[] array = this.items;
			parent = (i - 1) / 2;
			ScheduledTask parentNode = array[parent];
			ScheduledTask node = array[i];
			// Stops at equal keys, so a task never passes a parent that compares equal to it.
			if (parentNode.compareTo(node) <= 0) {
				break;
			}
			swap(i, parent);
		}
	}

	public final void swap(int fromIndex, int toIndex)
	{
		ScheduledTask[] array = this.items;
		ScheduledTask element = array[toIndex];
		ScheduledTask scheduledTask = array[fromIndex];
		array[fromIndex] = element;
		array[toIndex] = scheduledTask;
		element.heapIndex = fromIndex;
		scheduledTask.heapIndex = toIndex;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
