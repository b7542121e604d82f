package app.pdp;

public abstract class ProductFragmentBase {

  }
