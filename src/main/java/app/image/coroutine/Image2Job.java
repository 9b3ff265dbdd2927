/*
 * Same flow as Image1Job, but for the row's "img2" value: invoke makes a fresh instance per call,
 * the body never suspends, and the main-dispatcher hand-off happens only when decoding gives a
 * bitmap.
 */
package app.image.coroutine;

import android.graphics.Bitmap;

import coroutines.CoroutineDispatchers;
import coroutines.ScopeBuilders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/* Decodes the row's base64 "img2" off the main thread, then shows it through Image2LoadContinuation. */
public final class Image2Job extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONObject row;
    public final EpodViewHolder holder;

    public Image2Job(JSONObject row, EpodViewHolder holder, Continuation continuation) {
        super(2, continuation);
        this.row = row;
        this.holder = holder;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new Image2Job(row, holder, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((Image2Job) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Reuses Image1Job's decoder, so invalid base64 or undecodable bytes give null instead of
        // throwing.
        Bitmap bitmap = Image1Job.decode(row.optString("img2"));
        if (bitmap != null) {
            // Only the load continuation touches the holder, on the main dispatcher; a null bitmap
            // leaves the holder's image unchanged.
            ScopeBuilders.launch(ScopeBuilders.createScope(CoroutineDispatchers.main), new Image2LoadContinuation(holder, bitmap, null));
        }
        return Unit.INSTANCE;
    }
}
