package paymentdi

/** A module instance the components are built with; it keeps no state. */
class DecimalRounder
