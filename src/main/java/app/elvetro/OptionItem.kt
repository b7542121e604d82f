package app.elvetro

/** One cell of the curbside vehicle grid (OptionAdapter): a colour or a vehicle type. */
interface OptionItem
