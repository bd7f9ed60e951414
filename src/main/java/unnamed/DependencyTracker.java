/*
 * Tracks which observers read which objects and, given a set of changed objects, gathers the
 * observers that must be notified. recordRead logs a read into an observer's key-to-epoch map and
 * links the object to the observer in dependencies. For a StateRecord it also stores its
 * change-set version and links each object in that record's change set back to the record in
 * previous. collect follows changed objects through previous and dependencies into collector, and
 * queues records that isCurrent rejects for a fresh read pass; removeDependency and pruneObservers
 * undo those links. The dependencies and previous maps hold either one value or an ObjectSet of
 * values per key, so each lookup branches on both shapes.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.Snapshot;
import java.util.Set;
import kotlin.jvm.functions.Function1;

public final class DependencyTracker {
	public ResultMapper owner;
	public Object tag;
	public ObjectIntMap rootEntries;
	public int epoch;
	/**
	 * Maps each read object to the observer, or ObjectSet of observers, that read it; created on
	 * first use by getDependencies.
	 */
	public ObjectMap dependencies;
	/**
	 * Maps each observer to an ObjectIntMap from every object it read to the epoch of its latest
	 * recorded read.
	 */
	public ObjectMap observers;
	public ObjectSet spare;
	/**
	 * Receives the observers found by collect; it is read directly, so it must be set before
	 * collect runs.
	 */
	public ObjectSet collector;
	/**
	 * StateRecords that collect found stale, waiting for the re-read pass at the end of collect.
	 */
	public MutableVector pending;
	public Listener3 listener;
	/**
	 * True while collect walks previous, so a nested collect call made during that walk skips both
	 * the previous walk and the pending pass.
	 */
	public boolean notifying;
	/**
	 * Any value above zero makes recordRead ignore reads.
	 */
	public int suspendCount;
	public ObjectMap reads;
	/**
	 * Maps an object in a StateRecord's change set to that record, or to an ObjectSet of such
	 * records; filled by recordRead and read directly, so it must be set first.
	 */
	public ObjectMap previous;
	public ObjectMap writes;
	/**
	 * Change-set version of each tracked StateRecord at its last refresh, handed to isCurrent in
	 * collect.
	 */
	public ObjectMap versions;

	public final ObjectMap getObservers() {
		ObjectMap v = observers;
		if (v == null) {
			v = new ObjectMap();
			observers = v;
		}
		return v;
	}

	/**
	 * The queue starts with room for sixteen records and is reused; collect clears it after each
	 * re-read pass.
	 */
	public final MutableVector getPending() {
		MutableVector v = pending;
		if (v == null) {
			v = new MutableVector(new StateRecord[16], 0);
			pending = v;
		}
		return v;
	}

	public final ObjectMap getDependencies() {
		ObjectMap v = dependencies;
		if (v == null) {
			v = Clamp.newMap();
			dependencies = v;
		}
		return v;
	}

	// The hash tables are scanned eight slots at a time through their control words;
	// a control byte below 0x80 marks an occupied slot.
	public final boolean collect(Set changes) {
		// Returns true when at least one observer was added to collector. Each changed key first
		// reaches the observers of records linked to it in previous, then its own direct observers
		// in dependencies.
		ObjectMap prev = previous;
		ObjectMap ver = versions;
		ObjectMap linked = getDependencies();
		ObjectSet collected = collector;
		boolean r = false;
		// A TrackingSet exposes its backing ObjectSet, so its slots are scanned directly instead
		// of through an iterator; both branches apply the same steps to each key.
		if (changes instanceof TrackingSet) {
			ObjectSet s = ((TrackingSet) changes)._set;
			Object[] k = s.keys;
			long[] c = s.control;
			int last = c.length - 2;
			if (last >= 0) {
				int g = 0;
				while (true) {
					long g0 = c[g];
					// A group is skipped only when every byte in it has its high bit set and its
					// low bit clear, so no slot in it can be occupied.
					if ((~g0 << 7 & g0 & 0x8080808080808080L) != 0x8080808080808080L) {
						// cnt is 8 for every group before the last and 7 for the last: with last =
						// 2, g = 1 gives ~(-1) >>> 31 = 0, while g = 2 gives ~0 >>> 31 = 1.
						int cnt = 8 - (~(g - last) >>> 31);
						for (int j = 0; j < cnt; j++) {
							if ((g0 & 0xFFL) < 128L) {
								Object key = k[(g << 3) + j];
								// Objects with flags are followed only while flag 2 is set;
								// recordRead sets that flag on such objects when it links them.
								if (!(key instanceof HasFlags) || ((HasFlags) key).hasFlag(2)) {
									if (!notifying && prev.containsKey(key)) {
										notifying = true;
										try {
											Object links = prev.get(key);
											if (links != null) {
												if (links instanceof ObjectSet) {
													ObjectSet s1 = (ObjectSet) links;
													Object[] k1 = s1.keys;
													long[] c1 = s1.control;
													int last1 = c1.length - 2;
													if (last1 >= 0) {
														int g1 = 0;
														while (true) {
															long g10 = c1[g1];
															if ((~g10 << 7 & g10 & 0x8080808080808080L) != 0x8080808080808080L) {
																int cnt1 = 8 - (~(g1 - last1) >>> 31);
																for (int j1 = 0; j1 < cnt1; j1++) {
																	if ((g10 & 0xFFL) < 128L) {
																		StateRecord snap = (StateRecord) k1[(g1 << 3) + j1];
																		// A record still current under its stored version
																		// passes the change on to its own observers;
																		// otherwise it is queued for re-reading instead.
																		if (snap.isCurrent(ver.get(snap))) {
																			Object dependents = linked.get(snap);
																			if (dependents != null) {
																				if (dependents instanceof ObjectSet) {
																					ObjectSet s2 = (ObjectSet) dependents;
																					Object[] k2 = s2.keys;
																					long[] c2 = s2.control;
																					int last2 = c2.length - 2;
																					if (last2 >= 0) {
																						int g2 = 0;
																						while (true) {
																							long g20 = c2[g2];
																							if ((~g20 << 7 & g20 & 0x8080808080808080L) != 0x8080808080808080L) {
																								int cnt2 = 8 - (~(g2 - last2) >>> 31);
																								for (int j2 = 0; j2 < cnt2; j2++) {
																									if ((g20 & 0xFFL) < 128L) {
																										collected.add(k2[(g2 << 3) + j2]);
																										r = true;
																									}
																									g20 >>= 8;
																								}
																								if (cnt2 != 8) {
																									break;
																								}
																							}
																							if (g2 == last2) {
																								break;
																							}
																							g2++;
																						}
																					}
																				} else {
																					collected.add(dependents);
																					r = true;
																				}
																			}
																		} else {
																			getPending().add(snap);
																		}
																	}
																	g10 >>= 8;
																}
																if (cnt1 != 8) {
																	break;
																}
															}
															if (g1 == last1) {
																break;
															}
															g1++;
														}
													}
												} else {
													StateRecord snap = (StateRecord) links;
													if (snap.isCurrent(ver.get(snap))) {
														Object dependents = linked.get(snap);
														if (dependents != null) {
															if (dependents instanceof ObjectSet) {
																ObjectSet s2 = (ObjectSet) dependents;
																Object[] k2 = s2.keys;
																long[] c2 = s2.control;
																int last2 = c2.length - 2;
																if (last2 >= 0) {
																	int g2 = 0;
																	while (true) {
																		long g20 = c2[g2];
																		if ((~g20 << 7 & g20 & 0x8080808080808080L) != 0x8080808080808080L) {
																			int cnt2 = 8 - (~(g2 - last2) >>> 31);
																			for (int j2 = 0; j2 < cnt2; j2++) {
																				if ((g20 & 0xFFL) < 128L) {
																					collected.add(k2[(g2 << 3) + j2]);
																					r = true;
																				}
																				g20 >>= 8;
																			}
																			if (cnt2 != 8) {
																				break;
																			}
																		}
																		if (g2 == last2) {
																			break;
																		}
																		g2++;
																	}
																}
															} else {
																collected.add(dependents);
																r = true;
															}
														}
													} else {
														getPending().add(snap);
													}
												}
											}
										} finally {
											// Reset even if a lookup throws, so later collect
											// calls still walk previous.
											notifying = false;
										}
									}
									// Observers that read the changed key directly are collected
									// regardless of what the previous walk found.
									Object links = linked.get(key);
									if (links != null) {
										if (links instanceof ObjectSet) {
											ObjectSet s1 = (ObjectSet) links;
											Object[] k1 = s1.keys;
											long[] c1 = s1.control;
											int last1 = c1.length - 2;
											if (last1 >= 0) {
												int g1 = 0;
												while (true) {
													long g10 = c1[g1];
													if ((~g10 << 7 & g10 & 0x8080808080808080L) != 0x8080808080808080L) {
														int cnt1 = 8 - (~(g1 - last1) >>> 31);
														for (int j1 = 0; j1 < cnt1; j1++) {
															if ((g10 & 0xFFL) < 128L) {
																collected.add(k1[(g1 << 3) + j1]);
																r = true;
															}
															g10 >>= 8;
														}
														if (cnt1 != 8) {
															break;
														}
													}
													if (g1 == last1) {
														break;
													}
													g1++;
												}
											}
										} else {
											collected.add(links);
											r = true;
										}
									}
								}
							}
							g0 >>= 8;
						}
						// Only the last group has fewer than eight slots, so a short group ends
						// the scan.
						if (cnt != 8) {
							break;
						}
					}
					if (g == last) {
						break;
					}
					g++;
				}
			}
		} else {
			// Any other Set is iterated normally, with the same per-key steps as above.
			for (Object key : changes) {
				if (!(key instanceof HasFlags) || ((HasFlags) key).hasFlag(2)) {
					if (!notifying && prev.containsKey(key)) {
						notifying = true;
						try {
							Object links = prev.get(key);
							if (links != null) {
								if (links instanceof ObjectSet) {
									ObjectSet s1 = (ObjectSet) links;
									Object[] k1 = s1.keys;
									long[] c1 = s1.control;
									int last1 = c1.length - 2;
									if (last1 >= 0) {
										int g1 = 0;
										while (true) {
											long g10 = c1[g1];
											if ((~g10 << 7 & g10 & 0x8080808080808080L) != 0x8080808080808080L) {
												int cnt1 = 8 - (~(g1 - last1) >>> 31);
												for (int j1 = 0; j1 < cnt1; j1++) {
													if ((g10 & 0xFFL) < 128L) {
														StateRecord snap = (StateRecord) k1[(g1 << 3) + j1];
														if (snap.isCurrent(ver.get(snap))) {
															Object dependents = linked.get(snap);
															if (dependents != null) {
																if (dependents instanceof ObjectSet) {
																	ObjectSet s2 = (ObjectSet) dependents;
																	Object[] k2 = s2.keys;
																	long[] c2 = s2.control;
																	int last2 = c2.length - 2;
																	if (last2 >= 0) {
																		int g2 = 0;
																		while (true) {
																			long g20 = c2[g2];
																			if ((~g20 << 7 & g20 & 0x8080808080808080L) != 0x8080808080808080L) {
																				int cnt2 = 8 - (~(g2 - last2) >>> 31);
																				for (int j2 = 0; j2 < cnt2; j2++) {
																					if ((g20 & 0xFFL) < 128L) {
																						collected.add(k2[(g2 << 3) + j2]);
																						r = true;
																					}
																					g20 >>= 8;
																				}
																				if (cnt2 != 8) {
																					break;
																				}
																			}
																			if (g2 == last2) {
																				break;
																			}
																			g2++;
																		}
																	}
																} else {
																	collected.add(dependents);
																	r = true;
																}
															}
														} else {
															getPending().add(snap);
														}
													}
													g10 >>= 8;
												}
												if (cnt1 != 8) {
													break;
												}
											}
											if (g1 == last1) {
												break;
											}
											g1++;
										}
									}
								} else {
									StateRecord snap = (StateRecord) links;
									if (snap.isCurrent(ver.get(snap))) {
										Object dependents = linked.get(snap);
										if (dependents != null) {
											if (dependents instanceof ObjectSet) {
												ObjectSet s2 = (ObjectSet) dependents;
												Object[] k2 = s2.keys;
												long[] c2 = s2.control;
												int last2 = c2.length - 2;
												if (last2 >= 0) {
													int g2 = 0;
													while (true) {
														long g20 = c2[g2];
														if ((~g20 << 7 & g20 & 0x8080808080808080L) != 0x8080808080808080L) {
															int cnt2 = 8 - (~(g2 - last2) >>> 31);
															for (int j2 = 0; j2 < cnt2; j2++) {
																if ((g20 & 0xFFL) < 128L) {
																	collected.add(k2[(g2 << 3) + j2]);
																	r = true;
																}
																g20 >>= 8;
															}
															if (cnt2 != 8) {
																break;
															}
														}
														if (g2 == last2) {
															break;
														}
														g2++;
													}
												}
											} else {
												collected.add(dependents);
												r = true;
											}
										}
									} else {
										getPending().add(snap);
									}
								}
							}
						} finally {
							notifying = false;
						}
					}
					Object links = linked.get(key);
					if (links != null) {
						if (links instanceof ObjectSet) {
							ObjectSet s1 = (ObjectSet) links;
							Object[] k1 = s1.keys;
							long[] c1 = s1.control;
							int last1 = c1.length - 2;
							if (last1 >= 0) {
								int g1 = 0;
								while (true) {
									long g10 = c1[g1];
									if ((~g10 << 7 & g10 & 0x8080808080808080L) != 0x8080808080808080L) {
										int cnt1 = 8 - (~(g1 - last1) >>> 31);
										for (int j1 = 0; j1 < cnt1; j1++) {
											if ((g10 & 0xFFL) < 128L) {
												collected.add(k1[(g1 << 3) + j1]);
												r = true;
											}
											g10 >>= 8;
										}
										if (cnt1 != 8) {
											break;
										}
									}
									if (g1 == last1) {
										break;
									}
									g1++;
								}
							}
						} else {
							collected.add(links);
							r = true;
						}
					}
				}
			}
		}
		// Records that were no longer current are re-read for every observer that depends on them.
		if (!notifying && getPending().getSize() != 0) {
			MutableVector w = getPending();
			Object[] items = w.content;
			int size = w.getSize();
			for (int index = 0; index < size; index++) {
				StateRecord record = (StateRecord) items[index];
				ObjectMap observerMap = getObservers();
				// Every pending record in this pass is stamped with one epoch derived from the
				// current snapshot id; recordRead refreshes a record's links only if this differs
				// from the epoch it last stored for that observer.
				int epoch1 = Long.hashCode(Snapshot.Companion.getCurrent().getSnapshotId());
				Object links = getDependencies().get(record);
				if (links != null) {
					if (links instanceof ObjectSet) {
						ObjectSet s1 = (ObjectSet) links;
						Object[] k1 = s1.keys;
						long[] c1 = s1.control;
						int last1 = c1.length - 2;
						if (last1 >= 0) {
							int g1 = 0;
							while (true) {
								long g10 = c1[g1];
								if ((~g10 << 7 & g10 & 0x8080808080808080L) != 0x8080808080808080L) {
									int cnt1 = 8 - (~(g1 - last1) >>> 31);
									for (int j1 = 0; j1 < cnt1; j1++) {
										if ((g10 & 0xFFL) < 128L) {
											Object observer = k1[(g1 << 3) + j1];
											// An observer without an entries map gets an empty one
											// first, so recordRead always has a map to write into.
											Object entries = observerMap.get(observer);
											if (entries == null) {
												ObjectIntMap created = new ObjectIntMap();
												observerMap.put(observer, created);
												entries = created;
											}
											recordRead(record, epoch1, observer, (ObjectIntMap) entries);
										}
										g10 >>= 8;
									}
									if (cnt1 != 8) {
										break;
									}
								}
								if (g1 == last1) {
									break;
								}
								g1++;
							}
						}
					} else {
						Object entries = observerMap.get(links);
						if (entries == null) {
							entries = new ObjectIntMap();
							observerMap.put(links, entries);
						}
						recordRead(record, epoch1, links, (ObjectIntMap) entries);
					}
				}
			}
			// Clearing after the loop keeps the vector's size and content fixed while it is
			// iterated.
			getPending().clear();
		}
		return r;
	}

	/**
	 * Stores epoch as the latest read of value by observer in entries, then updates the shared
	 * maps. For example, a first read at epoch 5 links value to observer; a second read at epoch 5
	 * changes nothing; a read at epoch 6 refreshes a StateRecord's version and previous links
	 * without adding the observer again.
	 */
	public final void recordRead(Object value, int epoch, Object observer, ObjectIntMap entries) {
		if (suspendCount <= 0) {
			// indexOf returns the slot of an existing key, or the bitwise complement of a free
			// slot when the key is absent, which ~index turns back into a slot number; old = -1
			// marks a first read.
			int index = entries.indexOf(value);
			int old;
			if (index < 0) {
				index = ~index;
				old = -1;
			} else {
				old = entries.values[index];
			}
			entries.keys[index] = value;
			entries.values[index] = epoch;
			if (value instanceof StateRecord && old != epoch) {
				ChangeSet changeset = ((StateRecord) value).getChanges();
				versions.put(value, changeset.version);
				ObjectMap prev = previous;
				// The record's old reverse links are dropped before the current change-set
				// dependents are added, so previous reflects only the latest change set.
				Clamp.removeFromAll(prev, value);
				ObjectIntMap dependents = changeset.dependents;
				Object[] k = dependents.keys;
				long[] c = dependents.control;
				int last = c.length - 2;
				if (last >= 0) {
					int g = 0;
					while (true) {
						long g0 = c[g];
						if ((~g0 << 7 & g0 & 0x8080808080808080L) != 0x8080808080808080L) {
							int cnt = 8 - (~(g - last) >>> 31);
							for (int j = 0; j < cnt; j++) {
								if ((g0 & 0xFFL) < 128L) {
									Reference dependent = (Reference) k[(g << 3) + j];
									if (dependent instanceof HasFlags) {
										((HasFlags) dependent).setFlag(2);
									}
									Clamp.addEntry(prev, dependent, value);
								}
								g0 >>= 8;
							}
							if (cnt != 8) {
								break;
							}
						}
						if (g == last) {
							break;
						}
						g++;
					}
				}
			}
			// Only a first read links value to observer in dependencies, so repeated reads add no
			// duplicate link.
			if (old == -1) {
				if (value instanceof HasFlags) {
					((HasFlags) value).setFlag(2);
				}
				Clamp.addEntry(getDependencies(), value, observer);
			}
		}
	}

	/**
	 * Unlinks target from key's observers; once a StateRecord has none left, its previous links
	 * and stored version are discarded so collect no longer follows it.
	 */
	public final void removeDependency(Object target, Object key) {
		Clamp.removeEntry(getDependencies(), key, target);
		if (key instanceof StateRecord && !getDependencies().containsKey(key)) {
			Clamp.removeFromAll(previous, key);
			versions.remove(key);
		}
	}

	/**
	 * Removes every observer for which predicate returns true, first unlinking it from each object
	 * in its entries map and then deleting its slot; observers the predicate rejects are left
	 * untouched.
	 */
	public final void pruneObservers(Function1 predicate) {
		ObjectMap imap = getObservers();
		long[] k = imap.control;
		int last = k.length - 2;
		if (last >= 0) {
			int g = 0;
			while (true) {
				long g0 = k[g];
				if ((~g0 << 7 & g0 & 0x8080808080808080L) != 0x8080808080808080L) {
					int cnt = 8 - (~(g - last) >>> 31);
					for (int j = 0; j < cnt; j++) {
						if ((g0 & 0xFFL) < 128L) {
							int index = (g << 3) + j;
							Object observer = imap.keys[index];
							ObjectIntMap observerEntries = (ObjectIntMap) imap.values[index];
							Boolean r = (Boolean) predicate.invoke(observer);
							if (r) {
								Object[] k1 = observerEntries.keys;
								long[] k3 = observerEntries.control;
								int last1 = k3.length - 2;
								if (last1 >= 0) {
									int g1 = 0;
									while (true) {
										long g10 = k3[g1];
										if ((~g10 << 7 & g10 & 0x8080808080808080L) != 0x8080808080808080L) {
											int cnt1 = 8 - (~(g1 - last1) >>> 31);
											for (int j1 = 0; j1 < cnt1; j1++) {
												if ((g10 & 0xFFL) < 128L) {
													removeDependency(observer, k1[(g1 << 3) + j1]);
												}
												g10 >>= 8;
											}
											if (cnt1 != 8) {
												break;
											}
										}
										if (g1 == last1) {
											break;
										}
										g1++;
									}
								}
							}
							// The slot is removed only after the inner walk, so observerEntries
							// stays readable while its links are undone.
							if (r) {
								imap.removeIndex(index);
							}
						}
						g0 >>= 8;
					}
					// The last group ends the method directly, since nothing follows the scan.
					if (cnt != 8) {
						return;
					}
				}
				if (g == last) {
					return;
				}
				g++;
			}
		}
	}
}
