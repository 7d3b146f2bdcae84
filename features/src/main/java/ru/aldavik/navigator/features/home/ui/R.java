package ru.aldavik.navigator.features.home.ui;

/** @noinspection ALL */
public final class R {
  private R() {}

  public static final class string {
    public static int header_desc;

    public static int header_title;

    private string() {}
  }
}
