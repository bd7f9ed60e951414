package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/**
 * A piece of file work run one job at a time (LoadSettingsBlock kind 2): [jobRef] holds the job
 * of the latest run; each new run waits for the one before it to stop, then runs [block].
 */
class FileHolder {
    @JvmField val jobRef: AtomicReference<Job?> = AtomicReference(null)
    @JvmField var block: (suspend () -> Unit)? = null
}
