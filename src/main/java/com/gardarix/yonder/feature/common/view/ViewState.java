package com.gardarix.yonder.feature.common.view;

/**
 * Each subclass is a stateless singleton, so states can be compared with ==.
 */
public abstract class ViewState {

  public static final class CollapsedState extends ViewState {
    public static final CollapsedState instance = new CollapsedState();
  }

  public static final class ExpandedState extends ViewState {
    public static final ExpandedState instance = new ExpandedState();
  }

  public static final class HiddenState extends ViewState {
    public static final HiddenState instance = new HiddenState();
  }

  public static final class LoadingState extends ViewState {
    public static final LoadingState instance = new LoadingState();
  }

  public static final class ShownState extends ViewState {
    public static final ShownState instance = new ShownState();
  }
}
