/*
 * Continuation that resumes a suspending Function2 by invoking it again with this object, after
 * storing the resumed value in result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
   public final Function2 body;
   public Object result;
   public int label;

   public SuspendContinuation(Function2 body, Continuation completion) {
      super(completion);
      this.body = body;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call for the body's state machine.
      this.label |= Integer.MIN_VALUE;
      // On resume the body is called with null as its first argument.
      return this.body.invoke(null, this);
   }
}
