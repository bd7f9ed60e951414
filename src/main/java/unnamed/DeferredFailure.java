/*
 * Carries an error code and exception and hands them to a listener when run. $kind picks the path:
 * 0 reports an IOException to a FileTask's listener, and any other value reports a
 * NameNotFoundException to a PackageErrorListener.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.io.IOException;

public final class DeferredFailure
implements Runnable
{
    public final byte $kind;
    public Object target;
    public byte code;
    public Exception error;

    public DeferredFailure ( byte kind )
    { this.$kind = kind; }

    @Override  public final void run ()
    {switch ( this.$kind )
        {
        case 0:
        {
        FileTask task = (FileTask)this.target;
        byte code = this.code;
        // target and error must hold the types that match $kind, or these casts throw
        // ClassCastException.
        IOException error = (IOException)this.error;
        task.listener.onError( code, error );
        return ;
        }
        default : ( (PackageErrorListener)this.target ).onError( this.code, (PackageManager.NameNotFoundException)this.error );
        return ;
        }
    }
}
