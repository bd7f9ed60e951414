// ArrangementKind.selectByYear (its fallback list), as the first commit wrote it: the fallback
// sequence sorted through a comparator adapter and a transformed sequence built field by field.
// The build hands this on to the library's SequencesKt.sortedWith(fallbackMapped, entryComparator).

        ComparatorAdapter adapter = new ComparatorAdapter((byte) 5);
        adapter.comparator = entryComparator;
        VarHandle.storeStoreFence();
        TransformedSequence sorted = new TransformedSequence((byte) 4);
        sorted.source = fallbackMapped;
        sorted.transform = adapter;
        VarHandle.storeStoreFence();
