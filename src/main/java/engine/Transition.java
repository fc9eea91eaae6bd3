package engine;

/**
 * A change from one state to another, as getTransition gives it.
 */
public class Transition
{
}
