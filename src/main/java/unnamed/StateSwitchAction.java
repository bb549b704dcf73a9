/*
 * Zero-argument action that reads or writes one MutableState, chosen by mode. Some modes return
 * the state as ElementDetails or Boolean; mode 5 calls the Function0 kept in it, mode 6 wraps the
 * Function1 kept in it in a ValueAction, and every other mode sets the state to true or false and
 * returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateSwitchAction implements Function0 {
   public final byte mode;
   public final MutableState stateHolder;

   public StateSwitchAction(MutableState stateHolder, byte mode) {
      this.mode = mode;
      this.stateHolder = stateHolder;
   }

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      MutableState holder = this.stateHolder;
      // Modes 0, 1 and 11 require non-null ElementDetails and fail if it is missing. Mode 12 returns
      // the value even when it is null.
      switch(mode) {
         case 0: {
            ElementDetails value = (ElementDetails) holder.getValue();
            if (value == null) {
               // Errors.illegalState and then Errors.abort run when the state is empty; value is
               // returned only after both calls.
               Errors.illegalState("Required value was null.");
               Errors.abort();
            }
            return value;
         }

         case 1: {
            ElementDetails value = (ElementDetails) holder.getValue();
            if (value == null) {
               Errors.illegalState("Required value was null.");
               Errors.abort();
            }
            return value;
         }

         case 2:
            // The state must hold a Boolean or null, or the cast fails.
            return (Boolean) holder.getValue();

         case 3:
            // Modes 3, 7, 9, 14, 15 and 16 all set the state to true.
            holder.setValue(Boolean.TRUE);
            return Unit.INSTANCE;

         case 4:
            // Modes 4, 8, 10, 13 and 17 to 20 all set it to false.
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;

         case 5:
            // The state must hold a non-null Function0; its result is cast to ResultAction, so any
            // other type throws ClassCastException.
            return (ResultAction) ((Function0) holder.getValue()).invoke();

         case 6:
            // The function is not called here; each call wraps it in a new ValueAction.
            return new ValueAction((Function1) holder.getValue());

         case 7:
            holder.setValue(Boolean.TRUE);
            return Unit.INSTANCE;

         case 8:
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;

         case 9:
            holder.setValue(Boolean.TRUE);
            return Unit.INSTANCE;

         case 10:
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;

         case 11: {
            ElementDetails value = (ElementDetails) holder.getValue();
            if (value == null) {
               Errors.illegalState("Required value was null.");
               Errors.abort();
            }
            return value;
         }

         case 12:
            return (ElementDetails) holder.getValue();

         case 13:
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;

         case 14:
            holder.setValue(Boolean.TRUE);
            return Unit.INSTANCE;

         case 15:
            holder.setValue(Boolean.TRUE);
            return Unit.INSTANCE;

         case 16:
            holder.setValue(Boolean.TRUE);
            return Unit.INSTANCE;

         case 17:
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;

         case 18:
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;

         case 19:
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;

         case 20:
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;

         default:
            // Any mode not listed, including every value above 20, clears the state.
            holder.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
