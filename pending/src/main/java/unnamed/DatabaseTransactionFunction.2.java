/*
 * Runs a suspending block inside a database transaction for a coroutine caller, as the default
 * branch of invoke whose receiver is the GalleryDatabase. If the caller's context has no element
 * under InterceptorHolder.KEY, the block runs directly. Otherwise the block is wrapped in a
 * TransactionBlock. It then runs under the TransactionElement's dispatcher through withContext, or
 * it is handed to the database's transaction executor, with a cancellable continuation carrying
 * the outcome from the executor thread back to the caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

// DatabaseTransactionFunction.invoke, its default kind (the transaction runner) as the first commit wrote it.
         default: {
            Function1 block = (Function1) first;
            Continuation continuation = (Continuation) second;
            GalleryDatabase database = (GalleryDatabase) receiver;
            Object result;
            if (continuation.getContext().get(InterceptorHolder.KEY) == null) {
               result = block.invoke(continuation);
            } else {
               TransactionBlock transaction = new TransactionBlock(block, null, (byte) 3);
               TransactionElement element = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
               CoroutineContext dispatcher;
               if (element != null) {
                  dispatcher = element.dispatcher;
               } else {
                  dispatcher = null;
               }
               if (dispatcher != null) {
                  result = CoroutineBuilders.withContext(dispatcher, transaction, continuation);
               } else {
                  // No transaction dispatcher yet: run the block on the database's transaction executor.
                  CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, IntrinsicsJvm.intercepted(continuation));
                  cancellable.initCancellability();
                  try {
                     Executor executor = database.transactionExecutor;
                     if (executor == null) {
                        Checks.throwUninitialized("internalTransactionLimitedExecutor");
                        // If throwUninitialized returns, throw null still raises a
                        // NullPointerException, so a null executor is never used.
                        throw null;
                     }
                     TransactionRunnable runnable = new TransactionRunnable();
                     runnable.continuation = cancellable;
                     runnable.database = database;
                     runnable.block = transaction;
                     // Orders the runnable's field writes before execute hands it to another
                     // thread.
                     VarHandle.storeStoreFence();
                     executor.execute(runnable);
                  } catch (RejectedExecutionException e) {
                     // Resuming with the failure makes getResult below report it instead of
                     // leaving the caller suspended.
                     cancellable.resumeWithException(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
                  }
                  // Yields COROUTINE_SUSPENDED while the runnable has not yet resumed the
                  // continuation, else its outcome.
                  result = cancellable.getResult();
                  CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               }
            }
            return result;
         }
