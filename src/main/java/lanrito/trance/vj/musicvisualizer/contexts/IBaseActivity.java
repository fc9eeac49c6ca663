/*
 * Declares one accessor for the Context an implementing screen runs in.
 */
package lanrito.trance.vj.musicvisualizer.contexts;

import android.content.Context;

public interface IBaseActivity
{
    public Context getContext();
}
