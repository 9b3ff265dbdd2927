package app.image.coroutine;

import functions.Function2;

import coroutines.CoroutineScope;

import continuation.Continuation;

import runtime.SuspendLambda;

import android.graphics.Bitmap;

import helpers.CoroutineUtils;

import core.Unit;

/**
 * Coroutine step that puts a bitmap into the holder's second zoom image.
 */
public final class Image2LoadContinuation extends SuspendLambda implements Function2 {
    public final EpodViewHolder holder;
    public final Bitmap bitmap;

    /**
     * Arity 2 matches invoke(scope, continuation).
     */
    public Image2LoadContinuation(EpodViewHolder epodViewHolder, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.holder = epodViewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new Image2LoadContinuation(this.holder, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((Image2LoadContinuation) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        this.holder.zoomImage2.setImageBitmap(this.bitmap);
        return Unit.INSTANCE;
    }
}
