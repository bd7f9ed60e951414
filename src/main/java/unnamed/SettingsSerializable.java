package unnamed;

/** A serializable settings destination (SettingsLanguage). */
public interface SettingsSerializable {
}
