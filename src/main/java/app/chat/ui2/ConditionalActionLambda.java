package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs at most one of three actions, chosen from two flags; condition1 takes priority when both
 * are set.
 */
public final class ConditionalActionLambda implements Function0<Unit> {
  public final boolean condition1;
  public final boolean condition2;
  public final Function0<Unit> fallbackAction;
  public final Function0<Unit> primaryAction;
  public final Function0<Unit> secondaryAction;

  public ConditionalActionLambda(
      boolean condition1,
      boolean condition2,
      Function0<Unit> fallbackAction,
      Function0<Unit> primaryAction,
      Function0<Unit> secondaryAction) {
    this.condition1 = condition1;
    this.condition2 = condition2;
    this.fallbackAction = fallbackAction;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
  }

  @Override
  public Unit invoke() {
    // Conditional logic based on boolean flags
    if (!condition1 && !condition2) {
      // If both conditions are false, execute the fallback action
      fallbackAction.invoke();
    } else {
      // If the first condition is true, execute the primary action
      if (condition1) {
        primaryAction.invoke();
      } else {
        // Otherwise, if the second condition is true, execute the secondary action
        if (condition2) {
          secondaryAction.invoke();
        }
      }
    }
    return Unit.INSTANCE;
  }
}
