package unnamed;

/** A slot reference, as PairHolder keeps two of them; nothing reads a member of it. */
public interface Slot {
}
