package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members of its own; it is an abstract subtype of ViewModel only.
 * (The screens' view models: MediaGalleryLoader's holder.)
 */
public abstract class BaseStyleHolder extends ViewModel {
}
