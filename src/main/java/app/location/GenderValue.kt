package app.location

/** A person's gender; app.model.common.Gender lists the values. */
interface GenderValue
