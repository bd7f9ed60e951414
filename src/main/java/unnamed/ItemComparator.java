/*
 * Holds per-item flags and counters, and defines a fixed sort order over them plus a test for
 * whether two items are the same item. compareItems chains Guava comparisons field by field, and
 * the first field that differs decides the result.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

import java.util.Objects;

public final class ItemComparator extends ItemBase {
	public String key;
	public int index;
	public int subRank;
	public int order;
	public int size;
	public int count;

	public int timestamp;

	public boolean expanded;

	public boolean visible;

	public boolean pinned;

	public boolean archived;

	public boolean locked;

	public boolean selected;

	public boolean checked;

	public int priority;

	public boolean starred;

	public boolean hasKey;

	public boolean enabled;

	public byte level;

	public byte kind;

	public SelectionParams data;

	public int rank;

	/**
	 * Returns a negative number when someItem sorts first. Booleans compared false-first put
	 * unpinned, unarchived and similar items ahead, while count, rank and order sort larger values
	 * first.
	 */
	public static int compareItems(ItemComparator someItem, ItemComparator otherItem)
	{
		boolean pinned = someItem.pinned;
		boolean otherPinned = otherItem.pinned;
		ComparisonChain chain = ComparisonChain.start().compareFalseFirst(pinned, otherPinned);

		// Boxed so count can be compared through the reversed Ordering. With counts 5 and 3 and
		// equal pinned flags, the item with 5 sorts first and the result is negative.
		Integer count = someItem.count;
		Integer otherCount = otherItem.count;
		Ordering ordering = Ordering.natural().reverse();

		return chain.compare(count, otherCount, ordering)
				.compare(someItem.size, otherItem.size)
				.compare(someItem.timestamp, otherItem.timestamp)
				.compare(someItem.rank, otherItem.rank, ordering)
				.compareFalseFirst(someItem.archived, otherItem.archived)
				.compare(someItem.priority, otherItem.priority)
				.compareFalseFirst(someItem.enabled, otherItem.enabled)
				.compareFalseFirst(someItem.checked, otherItem.checked)
				.compareFalseFirst(someItem.starred, otherItem.starred)
				.compare(someItem.order, otherItem.order, ordering)
				.compareFalseFirst(someItem.visible, otherItem.visible)
				.compareFalseFirst(someItem.expanded, otherItem.expanded)
				.result();
	}

	@Override
	public final int getKind()
	{
		return (int) this.kind;
	}

	@Override
	public final boolean isSameItem(ItemBase otherItem)
	{
		// Throws ClassCastException if otherItem is a different ItemBase subclass. When
		// this.hasKey is true the keys are not compared at all; in either case visible and
		// expanded must both match.
		ItemComparator other = (ItemComparator) otherItem;

		boolean hasKey = this.hasKey;
		if (hasKey || Objects.equals(this.key, other.key)) {
			if (this.visible == other.visible && this.expanded == other.expanded) {
				return true;
			}
		}
		return false;
	}

	public ItemComparator(int i, TrackGroup otherSource, int otherRank) {
		super(i, otherSource, otherRank);
	}
}
