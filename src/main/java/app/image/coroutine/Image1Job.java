/*
 * Coroutine body with two arguments: invoke builds a fresh instance bound to the caller's
 * continuation and runs invokeSuspend at once, which never suspends and ends with Unit. The row's
 * text becomes a bitmap through the static decode that Image2Job also uses. Only a bitmap that
 * decodes is passed on to a coroutine in a new main-dispatcher scope; otherwise the holder is left
 * as it was.
 */
package app.image.coroutine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import coroutines.CoroutineDispatchers;
import coroutines.ScopeBuilders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/* Decodes the row's base64 "img1" off the main thread, then shows it through Image1LoadContinuation. */
public final class Image1Job extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONObject row;
    public final EpodViewHolder holder;

    public Image1Job(JSONObject row, EpodViewHolder holder, Continuation continuation) {
        super(2, continuation);
        this.row = row;
        this.holder = holder;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new Image1Job(row, holder, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call makes a new job tied to the given continuation and runs its body with Unit as
        // the resumed value.
        return ((Image1Job) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Bitmap bitmap = decode(row.optString("img1"));
        if (bitmap != null) {
            // Views may only be changed on the main thread, so the bitmap is handed to
            // Image1LoadContinuation launched on the main dispatcher.
            ScopeBuilders.launch(ScopeBuilders.createScope(CoroutineDispatchers.main), new Image1LoadContinuation(holder, bitmap, null));
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns null when the text is not valid base64, because Base64.decode throws
     * IllegalArgumentException, or when BitmapFactory can't decode the bytes.
     */
    static Bitmap decode(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
